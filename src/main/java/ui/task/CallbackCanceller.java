/*
 * Cancels a scheduled runnable by removing it from the host controller's handler queue.
 */
package ui.task;

import recaptcha.Cancelable;

public final class CallbackCanceller implements Cancelable {
  public final ExploreController host;
  public final Runnable callback;

  public CallbackCanceller(final ExploreController host, final Runnable callback) {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public final void cancel() {
    // Only removes posts that are still pending, so a run already in progress is not stopped.
    this.host.handler.removeCallbacks(this.callback);
  }

}
