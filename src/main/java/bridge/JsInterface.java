package bridge;

/**
 * The object that the web screen hands its pages as "androidJs" and "android".
 */
public final class JsInterface {
}
