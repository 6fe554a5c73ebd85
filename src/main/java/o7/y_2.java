/*
 * A serializable, mutable box for one int; toString prints its value.
 */
package o7;

import java.io.Serializable;

public final class y_2 implements Serializable {
   public int b;

   @Override
   public String toString() {
      return String.valueOf(this.b);
   }
}
