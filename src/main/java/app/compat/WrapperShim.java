/*
 * Adds no members and extends app.base.WrapperBase under app.compat.
 */
package app.compat;

public class WrapperShim extends app.base.WrapperBase {
}
