/*
 * Offers a view root, task scheduling, SystemIdInfo queries and ConstraintLayout measuring helpers
 * on one object, whose three Object fields each method casts to the type it needs.
 * getSystemIdInfo() treats source as a RoomDatabase, executeNext() treats it as a
 * ThreadPoolExecutor, and collectMatchConstraints() treats it as an ArrayList. An instance
 * therefore supports only the methods whose casts match the objects it holds. No method
 * synchronizes, yet executeNext() and measure() write into the held objects, so their calls share
 * that state.
 */
package app.view.binding;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.core.DatabaseUtil;
import app.database.MultiInsertAdapter;
import app.database.VirusStatementSource;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.room.RoomDatabase;
import app.room.flow.SqlStatement;
import androidx.room.SharedSQLiteStatement;
import scheduler.SchedulerCallback;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class WorkerHelper implements androidx.viewbinding.ViewBinding, SchedulerCallback {
  // What these three hold depends on the constructor and the methods used with them.
  public Object source;

  public Object queue;

  public Object helper;

  /**
   * Stores the three objects without checks, so their types are checked only when a method casts
   * them.
   */
  public WorkerHelper(Object source, Object queue, Object helper) {
    this.source = source;
    this.queue = queue;
    this.helper = helper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return (LinearLayout) source;
  }

  public void execute2(Runnable runnable) {
    ((androidx.work.impl.utils.SerialExecutor) source).execute(runnable);
  }

  public void executeNext() {
    // ArrayDeque.poll() returns null when the deque is empty, so helper is cleared and no task
    // starts. Otherwise helper records the task just launched on the source executor.
    AsyncTask task = (AsyncTask) ((ArrayDeque) queue).poll();
    helper = task;
    if (task != null) {
      task.executeOnExecutor((ThreadPoolExecutor) source);
    }
  }

  @Nullable
  public androidx.work.impl.model.SystemIdInfo getSystemIdInfo(String workSpecId) {
    final String sql = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?";
    final SqlStatement statement = SqlStatement.acquire(1, sql);
    // A null id binds SQL NULL, and work_spec_id = NULL is never true, so the query finds no row
    // and the method returns null.
    if (workSpecId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, workSpecId);
    }
    final RoomDatabase db = (RoomDatabase) source;
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DatabaseUtil.query(db, statement);
    try {
      final int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
      final int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
      final androidx.work.impl.model.SystemIdInfo result;
      // Only the first row is read, and with no rows the result is null.
      if (cursor.moveToFirst()) {
        final String tmpWorkSpecId;
        tmpWorkSpecId = cursor.getString(workSpecIdIndex);
        final int tmpSystemId;
        tmpSystemId = cursor.getInt(systemIdIndex);
        result = new androidx.work.impl.model.SystemIdInfo(tmpWorkSpecId,tmpSystemId);
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  public void insertSystemIdInfo(androidx.work.impl.model.SystemIdInfo info) {
    final RoomDatabase db = (RoomDatabase) source;
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only if insert() returns normally. endTransaction()
    // then commits, and otherwise it rolls the insert back.
    db.beginTransaction();
    try {
      ((MultiInsertAdapter) queue).insert(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public boolean measure(int strategy, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
    final BasicMeasure.Measure state = (BasicMeasure.Measure) queue;
    state.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
    state.verticalBehavior = widget.getVerticalDimensionBehaviour();
    state.horizontalDimension = widget.getWidth();
    state.verticalDimension = widget.getHeight();
    // Cleared before measuring, so a true left by an earlier call on the same shared state is not
    // returned again.
    state.measuredNeedsSolverPass = false;
    state.measureStrategy = strategy;
    final boolean horizontalMatchConstraints;
    final boolean verticalMatchConstraints;
    horizontalMatchConstraints = state.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    verticalMatchConstraints = state.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    final boolean horizontalUseRatio;
    final boolean verticalUseRatio;
    horizontalUseRatio = horizontalMatchConstraints && widget.mDimensionRatio > 0.0F;
    verticalUseRatio = verticalMatchConstraints && widget.mDimensionRatio > 0.0F;
    final int[] dimensionRatioSide;
    dimensionRatioSide = widget.mResolvedMatchConstraintDefault;
    // Example: a MATCH_CONSTRAINT width with mDimensionRatio 1.5 whose
    // mResolvedMatchConstraintDefault[0] equals MATCH_CONSTRAINT_RATIO_RESOLVED is handed to the
    // measurer as FIXED, with horizontalDimension set to the widget's current width. With a ratio
    // of 0, it stays MATCH_CONSTRAINT.
    if (horizontalUseRatio && dimensionRatioSide [0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
      state.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    if (verticalUseRatio && dimensionRatioSide [1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
      state.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    measurer.measure(widget, state);
    widget.setWidth(state.measuredWidth);
    widget.setHeight(state.measuredHeight);
    widget.setHasBaseline(state.measuredHasBaseline);
    widget.setBaselineDistance(state.measuredBaseline);
    // Overrides the flag set just above: a measured baseline of 0 gives false even when
    // measuredHasBaseline was true, and a baseline of 12 gives true.
    widget.setHasBaseline(widget.getBaselineDistance() > 0);
    // Reset after use, so the shared state does not carry this strategy into the next call.
    state.measureStrategy = 0;
    return state.measuredNeedsSolverPass;
  }

  public void deleteSystemIdInfo(String workSpecId) {
    final RoomDatabase db = (RoomDatabase) source;
    db.assertNotSuspendingTransaction();
    // helper supplies the shared delete statement. It is acquired before the transaction and
    // released in finally, even if the update throws.
    final SharedSQLiteStatement statementHolder = (VirusStatementSource) helper;
    final SupportSQLiteStatement stmt = statementHolder.acquire();
    if (workSpecId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, workSpecId);
    }
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      statementHolder.release(stmt);
    }
  }

  public void layoutContainer(ConstraintWidgetContainer container, int pass, int width, int height) {
    final ConstraintWidgetContainer layout;
    layout = (ConstraintWidgetContainer) helper;
    final int x;
    x = container.getMinWidth();
    final int y;
    y = container.getMinHeight();
    // The minimums are zeroed while the new width and height are set, then restored. For example,
    // saved minimums of 120 and -4 come back as 120 and 0.
    container.setMinWidth(0);
    container.setMinHeight(0);
    container.setWidth(width);
    container.setHeight(height);
    // Restore the saved minimums, clamped to zero.
    if (x < 0) {
      container.setMinWidth(0);
    } else {
      container.setMinWidth(x);
    }
    if (y < 0) {
      container.setMinHeight(0);
    } else {
      container.setMinHeight(y);
    }
    // The pass and layout run on the container held in helper, which may be a different object
    // from the container argument.
    layout.setPass(pass);
    layout.layout();
  }

  public void collectMatchConstraints(ConstraintWidgetContainer container) {
    final ArrayList list = (ArrayList) source;
    // The list is emptied first, so it holds only this container's children whose width or height
    // is MATCH_CONSTRAINT. With no children, it stays empty.
    list.clear();
    for (int i = 0, j = container.getChildren().size(); i < j; i++) {
      final ConstraintWidget child;
      child = container.getChildren().get(i);
      final boolean widthMatch;
      final boolean heightMatch;
      widthMatch = child.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
      heightMatch = child.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
      if (widthMatch || heightMatch) {
        list.add(child);
      }
    }
    final boolean rebuild = true;
    // rebuild is always true, so the graph is invalidated on every call, even when nothing was
    // collected.
    if (rebuild) container.invalidateGraph();
  }

  /**
   * Leaves all three fields null, so they must be set before any method that casts them is used.
   */
  public WorkerHelper() {
  }
}
