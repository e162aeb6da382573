/*
 * Holds an ActionRepository in the public final api field; the class implements SessionMarker and
 * holds nothing else.
 */
package app.core.layers.data.source.interactor.symptoms;

import app.core.layers.data.source.repository.remote.symptoms.ActionRepository;
import app.marker.session.SessionMarker;

public class ActionModule implements SessionMarker {
    public final ActionRepository api;

    public ActionModule(ActionRepository registerRepository) {
        this.api = registerRepository;
    }
}
