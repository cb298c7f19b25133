package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The only mapper added here, so every app layout lookup goes through it.
        addMapper(new com.live.wallpapers.hd.background.DataBinderMapperImpl());
    }
}
