package unnamed;

//marker interface
@bth
public interface HomeMarker {}
