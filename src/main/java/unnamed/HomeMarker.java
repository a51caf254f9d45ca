package unnamed;

import kotlin.Metadata;

//marker interface
@Metadata
public interface HomeMarker {}
