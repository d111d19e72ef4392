// Stand-in for Firebase Crashlytics' native crash component interface (not on the class path).
package crashlytics

interface NativeComponent
