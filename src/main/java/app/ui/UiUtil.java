/*
 * Static UI helpers. One cancels a task held in CommonUtil's two id-keyed caches, and the other
 * asks the input method manager to show the soft keyboard for a field.
 */
package app.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hjq.base.CommonUtil;

import kotlin.jvm.internal.Intrinsics;

import keys.KeyBuilder;

public final class UiUtil {

  public static final void removeLoopTask(int taskId) {
    CommonUtil commonUtil = CommonUtil.INSTANCE;
    // Each cache is checked separately by the boxed task id; the entry is passed to CommonUtil for
    // removal and then dropped from the cache, and an absent id is skipped, so an unknown or
    // already removed id does nothing.
    Runnable runnable = (Runnable) commonUtil.getLoopCache().get(Integer.valueOf(taskId));
    if (runnable != null) {
      commonUtil.removeRunnable(runnable);
      Runnable removedRunnable = (Runnable) commonUtil.getLoopCache().remove(Integer.valueOf(taskId));
    }
    CommonUtil.LoopTask loopTask = (CommonUtil.LoopTask) commonUtil.getLoopTaskCache().get(Integer.valueOf(taskId));
    if (loopTask != null) {
      commonUtil.remove(loopTask);
      CommonUtil.LoopTask<?> removedLoopTask = (CommonUtil.LoopTask) commonUtil.getLoopTaskCache().remove(Integer.valueOf(taskId));
    }
  }

  public static final void showKeyboard(EditText editText) {
    Intrinsics.checkNotNullParameter(editText, KeyBuilder.decode("", ""));
    Object systemService = editText.getContext().getSystemService(KeyBuilder.decode("", ""));
    // If the service is missing or is not an InputMethodManager, imm is null and no keyboard is
    // requested.
    InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
    if (imm != null && imm.isActive()) {
      // SHOW_FORCED is used, and it is only requested while the input method manager reports
      // itself active.
      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
  }
}
