package c.c.b.a.j;

// Small working stand-in for Google Play Tasks (shrunk names): a task (Task<T>).
// The stand-in's work is done before the task is handed out, so a task is always complete:
// d() says whether it succeeded, a(listener) calls the complete-listener at once.
public class g<T> {
    public final boolean successful;

    public g(boolean successful) {
        this.successful = successful;
    }

    // isSuccessful
    public boolean d() {
        return this.successful;
    }

    // addOnCompleteListener: the task is complete, so the listener runs now
    public g<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }
}
