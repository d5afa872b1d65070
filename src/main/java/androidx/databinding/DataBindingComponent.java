package androidx.databinding;

/**
 * The app's data binding component, which the data binding compiler writes into every app that
 * uses data binding. The project's layouts bind through no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
