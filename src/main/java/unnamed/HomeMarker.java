package unnamed;

//marker interface
public interface HomeMarker {}
