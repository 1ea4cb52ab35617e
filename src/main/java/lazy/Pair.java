/*
 * Holds two values of any type, null included, and compares both elements through Checks.areEqual.
 */
package lazy;

import util.Checks;

import java.io.Serializable;

public final class Pair implements Serializable {
   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Pair)) {
         return false;
      } else {
         Pair otherPair = (Pair)other;
         if(!Checks.areEqual(this.first, otherPair.first)) {
            return false;
         } else if(!Checks.areEqual(this.second, otherPair.second)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int firstHash;
      if(this.first == null) {
         firstHash = 0;
      } else {
         firstHash = this.first.hashCode();
      }

      int secondHash;
      if(this.second == null) {
         secondHash = 0;
      } else {
         secondHash = this.second.hashCode();
      }

      // Null elements count as 0. For example, element hashes 2 and 5 combine to 2 * 31 + 5 = 67,
      // so swapping the elements usually changes the hash.
      return firstHash * 31 + secondHash;
   }

   @Override
   public final String toString() {
      return "(" + this.first + ", " + this.second + ")";
   }
}
