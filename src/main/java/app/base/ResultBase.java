package app.base;

/**
 * Base of app.compat.ResultShim; it declares no members.
 */
public class ResultBase {
}
