/*
 * Wraps a Throwable so a failed result can be carried as a value. Two Failures are equal when
 * Checks.areEqual holds for their exceptions, and both the hash and the text come from the
 * exception.
 */
package lazy;

import util.Checks;

import java.io.Serializable;

public final class Failure implements Serializable {
   public final Throwable exception;

   public Failure(Throwable exception) {
      this.exception = exception;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other instanceof Failure && Checks.areEqual(this.exception, ((Failure)other).exception)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.exception.hashCode();
   }

   @Override
   public final String toString() {
      return "Failure(" + this.exception + ")";
   }
}
