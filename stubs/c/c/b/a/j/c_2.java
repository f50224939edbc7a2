package c.c.b.a.j;

// Small working stand-in for Google Play Tasks (shrunk names): the complete-listener of a task
// (OnCompleteListener). a(task) is called once the task has completed.
public interface c_2<T> {
    void a(g<T> task);
}
