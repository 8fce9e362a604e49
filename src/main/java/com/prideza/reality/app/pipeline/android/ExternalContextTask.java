/*
 * A Runnable that creates or destroys the native capture context according to its action code,
 * then releases the host's captureContextDone so a waiting thread can continue. Action 0 creates
 * the context from the pipeline context's handle, and any other value destroys it. The host field
 * must be set before run, since both branches dereference it.
 */
package com.prideza.reality.app.pipeline.android;

public final class ExternalContextTask implements Runnable {

  public ExternalContextTask(int action) {
    this.action = action;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        final PipelineHost pipeline = host;
        PipelineHost.logDebug("setup external context");
        try {
          PipelineHost.logDebug(
              "Calling native createCaptureContext(" + pipeline.pipelineContext.getNativeHandle()
                              + ")");
          GlCameraPipelineJni.createCaptureContext(pipeline.pipelineContext.getNativeHandle());
        } catch (NoSuchMethodError ng) {
          PipelineHost.logDebug(
              "Calling native createCaptureContext(" + pipeline.pipelineContext.getHandle() + ")");
          GlCameraPipelineJni.createCaptureContext(pipeline.pipelineContext.getHandle());
        }
        // The release is skipped if any other exception escapes the creation call.
        pipeline.captureContextDone.release();
        break;
      default:
        PipelineHost.logDebug("cleanup external context");
        GlCameraPipelineJni.destroyCaptureContext();
        host.captureContextDone.release();
        break;
    }
  }

  public final int action;

  public PipelineHost host;
}
