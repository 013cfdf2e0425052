/*
 * Coroutine body that stores a battery level sample under the key string held in date. When the
 * DAO has no records for that key, a sample is inserted at once. Otherwise a sample is inserted
 * only if the last record in the returned list is more than 30 minutes older than now.
 */
package app.splash;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import app.battery2.BatteryRecordEntity;
import app.battery2.TaggedHolder;
import kotlin.collections.CollectionsKt;
import analytics.AppPrefs;
import analytics.BatteryUtil;
import analytics.CacheTimeChecks;
import settings.SettingsHolder;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RecordSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {


   public RecordSaveLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Always rebuilt with arity 2, matching the two-argument invoke.
      return new RecordSaveLambda(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      RecordSaveLambda lambda = (RecordSaveLambda) create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      ResultKt.throwOnFailure(object);

      // The returned string is both the lookup key for findByDate and the date stored in any new
      // record.
      String date = com.bumptech.glide.e_2.n();
      Context context = App.appContext;
      ArrayList records = SettingsHolder.getInstance()
              .getDao()
              .findByDate(date);

      if (records.isEmpty()) {
         int batteryLevel = BatteryUtil.getBatteryLevel();
         TaggedHolder holder = SettingsHolder.getInstance().getDao();
         long currentTimeMillis = System.currentTimeMillis();
         Calendar calendar = Calendar.getInstance();
         int totalMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60;
         // Minutes since midnight times 0.004166667 (about 1/240); e.g. 14:30 gives 870 minutes
         // and 3.625, and 23:59 gives about 5.996.
         float timeOfDayDecimal = (calendar.get(Calendar.MINUTE) + (float) totalMinutes) * 0.004166667f;
         BatteryRecordEntity record = new BatteryRecordEntity(currentTimeMillis, date, timeOfDayDecimal, batteryLevel);
         holder.insertAll(record);

      } else {
         // The latest record of the day is used for the time check.
         BatteryRecordEntity lastRecord = (BatteryRecordEntity) CollectionsKt.lastOrNull(records);

         // Only null if the list's last element is null, since records is non-empty in this
         // branch.
         if (lastRecord != null) {
            // Elapsed milliseconds since that record; if the record's time lies in the future,
            // this is negative and the check below never passes.
            long difference = System.currentTimeMillis() - lastRecord.time;
            AppPrefs prefs = CacheTimeChecks.prefs;
            // 30 minutes is 1,800,000 ms; a record exactly that old does not trigger a new sample,
            // but one a millisecond older does.
            if (difference > 30 * 60 * 1000) {
               int batteryLevel = BatteryUtil.getBatteryLevel();
               TaggedHolder holder = SettingsHolder.getInstance().getDao();
               // A fresh timestamp is read for the record, so its time can be slightly later than
               // the one used in the check.
               long currentTimeMillis = System.currentTimeMillis();
               Calendar calendar = Calendar.getInstance();
               int totalMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60;
               float timeOfDayDecimal = (calendar.get(Calendar.MINUTE) + (float) totalMinutes) * 0.004166667f;
               BatteryRecordEntity record = new BatteryRecordEntity(currentTimeMillis, date, timeOfDayDecimal, batteryLevel);
               holder.insertAll(record);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
