package app.shared;

import app.modelview.ModelView;

/** Posted to the model viewer's render thread once it is ready (kind 4): keeps the view's render loop running. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object target;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ModelView) target).renderLoop_.resume();
    }
}
