package unnamed;

@bth
public interface PageChangeListener {
    void onPageChanged(int position);
}
