/*
 * Looks up AcLiveRoom's title bar and live-list RecyclerView by id and assigns them to its fields,
 * then clears them on unbind. The one-argument constructor searches the activity window's decor
 * view, and a missing or wrongly typed view fails the lookup at bind time.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcLiveRoom_ViewBinding implements Unbinder {
  private AcLiveRoom target;

  @UiThread
  public AcLiveRoom_ViewBinding(AcLiveRoom target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcLiveRoom_ViewBinding(AcLiveRoom target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.liveRoomRecycle = Utils.findRequiredViewAsType(source, R.id.live_room_recycle, "field 'liveRoomRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcLiveRoom target = this.target;
    // Clearing target first makes unbind single-use, so a second call throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.liveRoomRecycle = null;
  }
}
