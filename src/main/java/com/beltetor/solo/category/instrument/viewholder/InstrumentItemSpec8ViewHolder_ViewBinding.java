/*
 * Binds the service container on top of the base card's fields, and clears it again on unbind.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class InstrumentItemSpec8ViewHolder_ViewBinding extends InstrumentItemViewHolder_ViewBinding {
  private InstrumentItemSpec8ViewHolder target;

  @UiThread
  public InstrumentItemSpec8ViewHolder_ViewBinding(InstrumentItemSpec8ViewHolder target, View source) {
    // The base binding fills sdvCover, tvTitle and tvDesc first.
    super(target, source);

    this.target = target;

    // Throws if the layout has no ll_service view or if that view is not a LinearLayout.
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InstrumentItemSpec8ViewHolder target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llService = null;

    // This class clears its own field before the base fields are cleared.
    super.unbind();
  }
}
