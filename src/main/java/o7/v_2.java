package o7;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class v_2 extends CallableReference implements KProperty {
   /**
    * Only bit 0 of the flags reaches the superclass, as a boolean; all other bits are dropped.
    */
   public v_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, (flags & 1) == 1);
   }

   public v_2() {
   }

   protected KProperty l() {
      return (KProperty)super.getReflected();
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof v_2) {
         v_2 that = (v_2)other;
         // Equal only when owner, name and signature are equal and so are the two bound receivers.
         return (!this.getOwner().equals(that.getOwner()) || !this.getName().equals(that.getName()) || !this.getSignature().equals(that.getSignature()) || !Intrinsics.areEqual(this.getBoundReceiver(), that.getBoundReceiver())) == false;
      } else {
         // Any other KProperty decides equality against compute(), so the result depends on that
         // object's equals.
         return other instanceof KProperty ? other.equals(this.compute()) : false;
      }
   }

   @Override
   public int hashCode() {
      // Uses the same three values as equals, leaving out the receiver, so equal objects always
      // share a hash.
      return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
   }

   @Override
   public String toString() {
      KCallable callable = this.compute();
      // When compute() returns this object itself, a fixed text naming the property is printed
      // instead.
      return callable != this ? callable.toString() : "property " + this.getName() + " (Kotlin reflection is not available)";
   }
}
