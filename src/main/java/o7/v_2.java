package o7;

public abstract class v_2 extends d_2 implements u7.g_2 {
   /**
    * Only bit 0 of the flags reaches the superclass, as a boolean; all other bits are dropped.
    */
   public v_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, (flags & 1) == 1);
   }

   public v_2() {
   }

   protected u7.g_2 l() {
      return (u7.g_2)super.j();
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof v_2) {
         v_2 that = (v_2)other;
         // Equal only when i(), h() and k() are equal and n_2.c accepts the two g() values.
         return (!this.i().equals(that.i()) || !this.h().equals(that.h()) || !this.k().equals(that.k()) || !n_2.c(this.g(), that.g())) == false;
      } else {
         // Any other u7.g_2 decides equality against e(), so the result depends on that object's
         // equals.
         return other instanceof u7.g_2 ? other.equals(this.e()) : false;
      }
   }

   @Override
   public int hashCode() {
      // Uses the same three values as equals, leaving out g(), so equal objects always share a
      // hash.
      return (this.i().hashCode() * 31 + this.h().hashCode()) * 31 + this.k().hashCode();
   }

   @Override
   public String toString() {
      u7.a_2 callable = this.e();
      // When e() returns this object itself, a fixed text naming the property is printed instead.
      return callable != this ? callable.toString() : "property " + this.h() + " (Kotlin reflection is not available)";
   }
}
