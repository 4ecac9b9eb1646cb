package app.callbacks2;

import android.util.Rational;

import app.concurrent.ResultRegistry;
import dispatch.MeteringRequest;

import java.util.concurrent.Executor;

/**
 * Adapts a focus-and-metering start to ResultRegistry's callback form. When a completer is
 * attached, a MeteringStartTask carrying the processor, the completer, the metering request and
 * the ratio is queued on the processor's executor. The method then returns a fixed label.
 */
public final class FocusMeteringResolver implements ResultRegistry.ResultCallback {
    public final PostTextState processor;
    public final MeteringRequest point;
    public final Rational ratio;

    public FocusMeteringResolver(PostTextState processor, MeteringRequest point, Rational ratio) {
        this.processor = processor;
        this.point = point;
        this.ratio = ratio;
    }

    @Override
    public Object attachCompleter(ResultRegistry.ResultRequest completer) {
        PostTextState state = processor;
        MeteringRequest request = point;
        Rational rational = ratio;
        Executor executor = state.executor;
        executor.execute(new MeteringStartTask(state, completer, request, rational));
        // The returned string is only a label; the completer is passed to the queued task.
        return "startFocusAndMetering";
    }
}
