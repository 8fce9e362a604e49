// Stand-in for WorkManager's deduplicating mapped LiveData observer (internal there): maps each value and posts it
// when it changed.
package app.workqueue;

import androidx.lifecycle.MutableLiveData;

public final class MappedValueObserver {
  public final Object lock = new Object();
  public final ValueMapper mapper;
  public Object currentValue;
  public final Output output;

  public MappedValueObserver(ValueMapper mapper, MutableLiveData<Object> output) {
    this.mapper = mapper;
    this.output = new Output(output);
  }

  public interface ValueMapper {
    Object map(Object value);
  }

  public static final class Output {
    private final MutableLiveData<Object> data;

    Output(MutableLiveData<Object> data) {
      this.data = data;
    }

    public void post(Object value) {
      data.postValue(value);
    }
  }
}
