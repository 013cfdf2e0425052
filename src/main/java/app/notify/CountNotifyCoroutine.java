/*
 * Coroutine body that runs one prepared update-or-delete statement from the PrivacyInfo DAO inside
 * a Room transaction. It passes the number of affected rows to the duplicatesLive holder of the
 * fragment's StorageViewModel. The view model is resolved first; then the statement is acquired,
 * run and released. Only after the transaction has ended is the count passed on.
 */
package app.notify;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment;

import androidx.lifecycle.m0_2;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.zenbebex.StorageViewModel;
import app.database.VirusStatementSource;
import app.settings.SettingsHolder;
import app.shared.PrivacyInfoBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CountNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NotifyClearFragment fragment;

   public Object invoke(Object scope, Object continuation) {
      return ((CountNotifyCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new CountNotifyCoroutine(this.fragment, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      m0_2 liveData = ((StorageViewModel)this.fragment.viewModel.getValue()).duplicatesLive;
      Context appContext = App.appContext;
      PrivacyInfoBinding dao = SettingsHolder.getInstance().getPrivacyInfo();
      RoomDatabase database = (RoomDatabase)dao.database;
      // Room throws here if this blocking transaction path is entered from inside a suspending
      // transaction.
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement statement = (VirusStatementSource)dao.updateStatement;
      SupportSQLiteStatement sqlStatement = statement.acquire();
      database.beginTransaction();
      int count;
      // Run the prepared statement in a transaction and publish the affected row count
      try {
         count = sqlStatement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         // In finally so the transaction always ends and the shared statement is always handed
         // back, even when the update throws. The transaction commits only if
         // setTransactionSuccessful was reached.
         database.endTransaction();
         statement.release(sqlStatement);
      }
      // Never reached on failure: the exception leaves the coroutine and no count is posted.
      liveData.k(new Integer(count));
      return Unit.INSTANCE;
   }

   public CountNotifyCoroutine(NotifyClearFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }
}
