/*
 * Forwards each value a lifecycle Observer receives to one static DfpAdLoader handler, chosen by
 * the kind fixed at construction.
 */
package adloader;

import androidx.lifecycle.Observer;

import com.calnenor.app.usecase.dfpad.DfpAdLoader;

import java.util.List;

public final class AdLoaderObserver implements Observer {

    public final int       kind;
    public final DfpAdLoader loader;

    public AdLoaderObserver(final DfpAdLoader loader, final int kind) {
        this.kind      = kind;
        this.loader    = loader;
    }

    // The kind selects which loader handler receives the observed value.
    @Override
    public final void onChanged(final Object args) {
        switch (this.kind) {
            case 0:
                DfpAdLoader.onLoadAdComponents(this.loader, (List) args);
                break;
            case 1:
            default:
                // Kind 1 and unknown kinds unbox the value as boolean, so null or a non-Boolean
                // value throws.
                DfpAdLoader.onRefreshAdComponents(this.loader, (boolean)args);
        }
    }

}
