// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not on Maven Central):
// the component handed to bindings; no binding adapter here needs an instance.
package androidx.databinding;

public interface DataBindingComponent {
}
