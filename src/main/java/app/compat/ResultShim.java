/*
 * Adds no members and extends app.base.ResultBase under app.compat.
 */
package app.compat;

public class ResultShim extends app.base.ResultBase {
}
