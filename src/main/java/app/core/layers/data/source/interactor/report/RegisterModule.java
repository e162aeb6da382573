/*
 * Holds a RegisterRepository in the public final api field; the class implements NoticeMarker and
 * holds nothing else.
 */
package app.core.layers.data.source.interactor.report;

import app.core.layers.data.source.repository.remote.report.RegisterRepository;
import app.marker.notice.NoticeMarker;

public class RegisterModule implements NoticeMarker {
    public final RegisterRepository api;

    public RegisterModule(RegisterRepository registerRepository) {
        this.api = registerRepository;
    }
}
