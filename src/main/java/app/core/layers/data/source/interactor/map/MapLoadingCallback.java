package app.core.layers.data.source.interactor.map;

import app.callback.ResultCallback;
import app.data.profile.ProfileProvider;
import app.presentation.context.MapConectaPresenter;

/**
 * Both outcomes only hide the loading indicator, and no error is shown. view must be a
 * MapConectaPresenter whose view is a MapConectaFragment.
 */
public class MapLoadingCallback implements ResultCallback {

    public final ProfileProvider view;

    public MapLoadingCallback(MapConectaModule module, ProfileProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        ((MapConectaPresenter) this.view).view.hideLoading();
    }

    @Override
    public void onError(Object object) {
        ((MapConectaPresenter) this.view).view.hideLoading();
    }
}
