/*
 * Three-argument coroutine body that prints the stack trace of the Throwable it receives and
 * returns Unit. The index chosen at construction selects one of three branches. Every branch of
 * both methods does the same thing, so the index only decides which variant a new instance
 * records.
 */
package app.notify;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorLogCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
    /**
     * Ignores the first argument. Each call builds a new instance with arity 3 and the same index,
     * stores the throwable in it, then runs it at once.
     */
    public Object invoke(Object collector, Object throwable, Object continuation) {
      switch(this.index) {
      case 0:
         ErrorLogCoroutine first = new ErrorLogCoroutine(3, (Continuation)continuation, 0);
         // Must be set before invokeSuspend, which dereferences error with no null check.
         first.error = (Throwable)throwable;
         Unit unit = Unit.INSTANCE;
         return first.invokeSuspend(unit);
      case 1:
         ErrorLogCoroutine second = new ErrorLogCoroutine(3, (Continuation)continuation, 1);
         second.error = (Throwable)throwable;
         unit = Unit.INSTANCE;
         return second.invokeSuspend(unit);
      default:
         ErrorLogCoroutine other = new ErrorLogCoroutine(3, (Continuation)continuation, 2);
         other.error = (Throwable)throwable;
         unit = Unit.INSTANCE;
         return other.invokeSuspend(unit);
      }
   }

   public Object invokeSuspend(Object result) {
      Unit unit;
      switch(this.index){
         case 0:
            ResultKt.throwOnFailure(result);
            this.error.printStackTrace();
            unit = Unit.INSTANCE;
            return unit;
         case 1:
            ResultKt.throwOnFailure(result);
            this.error.printStackTrace();
            unit = Unit.INSTANCE;
            return unit;
         default:
            ResultKt.throwOnFailure(result);
            this.error.printStackTrace();
            unit = Unit.INSTANCE;
            return unit;
      }

   }

   public Throwable error;
   public final int index;
   public ErrorLogCoroutine(int arity, Continuation completion, int index)
   {
       super(arity, completion);
       this.index = index;
   }
}
