package androidx.databinding;

/**
 * The component that the data binding compiler generates for the app: one getter per binding
 * adapter class with instance methods. All binding adapters of the app are static, so it has none.
 */
public interface DataBindingComponent {
}
