package base;

import com.prideza.reality.app.pipeline.android.PipelineHost;
import schema.ArrayType;

/** A camera pipeline (ARCore or camera2) run by the pipeline host. */
public abstract class PipelineBase {
  public final PipelineHost host;

  protected PipelineBase(PipelineHost host) {
    this.host = host;
  }

  public abstract void configure(ArrayType configuration);

  public abstract void destroy();

  public abstract void pause();

  public abstract void resume();
}
