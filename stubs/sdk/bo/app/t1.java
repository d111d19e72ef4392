// Stand-in for an internal Braze SDK type (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path): the owner of a task whose success l1_2.a reports.
package bo.app;

public class t1 {
}
