package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it holds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the app module's mapper, so the app's layouts resolve through this one.
     */
    DataBinderMapperImpl() {
        addMapper(new pt.fenbevio.grid.DataBinderMapperImpl());
    }
}
