/*
 * A serializable, mutable box for one boolean; toString prints its value.
 */
package o7;

import java.io.Serializable;

public final class w_2 implements Serializable {
   public boolean b;

   @Override
   public String toString() {
      return String.valueOf(this.b);
   }
}
