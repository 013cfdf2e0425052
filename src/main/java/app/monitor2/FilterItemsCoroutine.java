/*
 * Coroutine body that collects the checked entries from a list of APK models and passes each one's
 * APK path to FileDeleter.deleteFileAt. It appends to a caller-supplied list only the entries for
 * which that call returned true. The caller reads the outcome from that list, since invokeSuspend
 * itself returns only Unit.
 */
package app.monitor2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.junk.FileDeleter;
import app.monitor.ApkUiModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FilterItemsCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {
   public final List items;
   /**
    * Owned by the caller and appended to in place; entries already in it are kept.
    */
   public final List filtered;

   public Object invoke(Object scope, Object continuation) {
      return ((FilterItemsCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new FilterItemsCoroutine(this.items, this.filtered, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Iterable source = (Iterable)this.items;
      // Unchecked items are dropped here, so deleteFileAt is never called for them.
      Collection checkedItems = new ArrayList();
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         ApkUiModel it = (ApkUiModel)element;
         if (it.isChecked()) {
            checkedItems.add(element);
         }
      }

      // Keep only the checked items whose files were deleted
      for(Object element : (List)checkedItems) {
         ApkUiModel item = (ApkUiModel)element;
         // Example: with four items of which two are checked, and one deletion returning false,
         // filtered gains one entry, in source order.
         if (FileDeleter.INSTANCE.deleteFileAt(item.getData().getApkPath())) {
            this.filtered.add(element);
         }
      }

      return Unit.INSTANCE;
   }

   public FilterItemsCoroutine(List items, List filtered, Continuation completion) {
      super(2, completion);
      this.items = items;
      this.filtered = filtered;
   }
}
