package unnamed;

import kotlin.Metadata;

@Metadata
public interface PageChangeListener {
    void onPageChanged(int position);
}
