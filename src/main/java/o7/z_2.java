/*
 * A serializable, mutable box for one long; toString prints its value.
 */
package o7;

import java.io.Serializable;

public final class z_2 implements Serializable {
   public long b;

   @Override
   public String toString() {
      return String.valueOf(this.b);
   }
}
