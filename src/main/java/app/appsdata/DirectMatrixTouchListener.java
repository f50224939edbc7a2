package app.appsdata;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.elrotor.sceneryphotoframes.SecondActivity;

// SecondActivity's photo gestures: sets each matrix on the touched ImageView itself.
public final class DirectMatrixTouchListener extends MatrixTouchListener {

    public DirectMatrixTouchListener(SecondActivity activity) {
        super(null, null);
    }

    @Override
    protected void showMatrix(ImageView view, Matrix m) {
        view.setImageMatrix(m);
    }
}
