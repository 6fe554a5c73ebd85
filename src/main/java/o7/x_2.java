/*
 * A serializable, mutable box for one float; toString prints its value.
 */
package o7;

import java.io.Serializable;

public final class x_2 implements Serializable {
   public float b;

   @Override
   public String toString() {
      return String.valueOf(this.b);
   }
}
