// Stand-in for the B4A runtime's untyped view wrapper (the runtime is not available here).
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
