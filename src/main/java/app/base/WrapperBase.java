package app.base;

/**
 * Base of app.compat.WrapperShim; it declares no members.
 */
public class WrapperBase {
}
