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

import components.ComponentCallback;
import app.core.DatabaseUtil;
import app.database.MultiInsertAdapter;
import app.database.VirusStatementSource;
import measure.MeasureState;
import room.SqlDatabase;
import app.room.flow.SqlStatement;
import app.room.flow.SqlStatementHolder;
import scheduler.SchedulerCallback;
import solver.ConstraintMeasurer;
import tasks.CleanupTask;
import threads.ThreadHandler;
import y.d_2;
import y.e_2;

/**
 * Each method casts source, queue and helper to the types it needs. A method only works on an
 * instance built with matching objects; any other instance throws ClassCastException at the cast.
 */
public final class WorkerHelper implements androidx.viewbinding.ViewBinding, SchedulerCallback {
  // What these three hold depends on the constructor and the methods used with them.
  public Object source;

  public Object queue;

  public Object helper;

  public WorkerHelper(Object source, Object queue, Object helper) {
    this.source = source;
    this.queue = queue;
    this.helper = helper;
  }

  public WorkerHelper(ComponentCallback helper, ThreadHandler queue, y3.r_2 source) {
    this.helper = helper;
    this.queue = queue;
    this.source = source;
  }

  /**
   * Precondition: source holds a LinearLayout. Any other value throws ClassCastException.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (LinearLayout) source;
  }

  public void execute2(Runnable runnable) {
    ((w2.i) source).execute(runnable);
  }

  /**
   * Takes the next task from the deque and records it in helper. On an empty deque poll gives
   * null, so helper becomes null and nothing runs. Tasks run on the executor held in source.
   */
  public void executeNext() {
    AsyncTask task = (CleanupTask) ((ArrayDeque) queue).poll();
    helper = task;
    if (task != null) {
      task.executeOnExecutor((ThreadPoolExecutor) source);
    }
  }

  /**
   * Returns the row for workSpecId, or null when there is none. Only the first row is read. A null
   * id binds SQL NULL, and "= NULL" never matches in SQL, so a null id also returns null.
   */
  @Nullable
  public v2.c_2 getSystemIdInfo(String workSpecId) {
    final String sql = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?";
    final SqlStatement statement = SqlStatement.acquire(1, sql);
    if (workSpecId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, workSpecId);
    }
    final SqlDatabase db = (SqlDatabase) source;
    db.assertNotSuspending();
    final Cursor cursor = DatabaseUtil.query(db, statement);
    try {
      final int workSpecIdIndex = pc.t_2.m(cursor, "work_spec_id");
      final int systemIdIndex = pc.t_2.m(cursor, "system_id");
      final v2.c_2 result;
      if (cursor.moveToFirst()) {
        final String tmpWorkSpecId;
        tmpWorkSpecId = cursor.getString(workSpecIdIndex);
        final int tmpSystemId;
        tmpSystemId = cursor.getInt(systemIdIndex);
        result = new v2.c_2(tmpWorkSpecId,tmpSystemId);
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped while endTransaction still runs.
   */
  public void insertSystemIdInfo(v2.c_2 info) {
    final SqlDatabase db = (SqlDatabase) source;
    db.assertNotSuspending();
    db.beginTransaction();
    try {
      ((MultiInsertAdapter) queue).insert(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Loads the widget's current values into the shared state and lets the measurer fill in results.
   * The results are copied back, and the method returns whether the measurer asked for a solver
   * pass. measuredNeedsSolverPass is cleared first, so a measurer that never sets it yields false.
   * measureStrategy is put back to 0 before returning.
   */
  public boolean measure(int strategy, ConstraintMeasurer measurer, d_2 widget) {
    final MeasureState state = (MeasureState) queue;
    state.horizontalBehavior = widget.o0 [0];
    state.verticalBehavior = widget.o0 [1];
    state.horizontalDimension = widget.o();
    state.verticalDimension = widget.i();
    state.measuredNeedsSolverPass = false;
    state.measureStrategy = strategy;
    final boolean horizontalMatchConstraints;
    final boolean verticalMatchConstraints;
    horizontalMatchConstraints = state.horizontalBehavior == 3;
    verticalMatchConstraints = state.verticalBehavior == 3;
    final boolean horizontalUseRatio;
    final boolean verticalUseRatio;
    horizontalUseRatio = horizontalMatchConstraints && widget.V > 0.0F;
    verticalUseRatio = verticalMatchConstraints && widget.V > 0.0F;
    final int[] dimensionRatioSide;
    dimensionRatioSide = widget.t;
    if (horizontalUseRatio && dimensionRatioSide [0] == 4) {
      state.horizontalBehavior = 1;
    }
    if (verticalUseRatio && dimensionRatioSide [1] == 4) {
      state.verticalBehavior = 1;
    }
    measurer.measure(widget, state);
    widget.K(state.measuredWidth);
    widget.H(state.measuredHeight);
    widget.E = state.measuredHasBaseline;
    widget.Z = state.measuredBaseline;
    widget.E = widget.Z > 0;
    state.measureStrategy = 0;
    return state.measuredNeedsSolverPass;
  }

  /**
   * Parameters are bound before the transaction begins. release sits in finally, so the statement
   * goes back to the holder even when executing it throws.
   */
  public void deleteSystemIdInfo(String workSpecId) {
    final SqlDatabase db = (SqlDatabase) source;
    db.assertNotSuspending();
    final SqlStatementHolder statementHolder = (VirusStatementSource) helper;
    final b2.g_2 stmt = statementHolder.acquire();
    if (workSpecId == null) {
      stmt.s(1);
    } else {
      stmt.l(1, workSpecId);
    }
    db.beginTransaction();
    try {
      stmt.f();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      statementHolder.release(stmt);
    }
  }

  /**
   * Resizes the container and then hands pass to the layout held in helper before Q runs.
   */
  public void layoutContainer(e_2 container, int pass, int width, int height) {
    final e_2 layout;
    layout = (e_2) helper;
    final int x;
    x = container.a0;
    final int y;
    y = container.b0;
    // Zeroing comes before K and H, so those calls see 0 in both fields. The saved values return
    // only after the resize.
    container.a0 = 0;
    container.b0 = 0;
    container.K(width);
    container.H(height);
    // Restore the saved minimums, clamped to zero.
    if (x < 0) {
      container.a0 = 0;
    } else {
      container.a0 = x;
    }
    if (y < 0) {
      container.b0 = 0;
    } else {
      container.b0 = y;
    }
    layout.s0 = pass;
    layout.Q();
  }

  /**
   * Refills the shared list in source with children whose first or second o0 entry is 3. The list
   * is cleared first, so nothing from an earlier container remains. A child matching on both axes
   * is added only once.
   */
  public void collectMatchConstraints(e_2 container) {
    final ArrayList list = (ArrayList) source;
    list.clear();
    for (int i = 0, j = container.p0.size(); i < j; i++) {
      final d_2 child;
      child = (d_2) container.p0.get(i);
      final boolean widthMatch;
      final boolean heightMatch;
      widthMatch = child.o0 [0] == 3;
      heightMatch = child.o0 [1] == 3;
      if (widthMatch || heightMatch) {
        list.add(child);
      }
    }
    final boolean rebuild = true;
    container.r0.b = rebuild;
  }

  public WorkerHelper() {
  }
}
