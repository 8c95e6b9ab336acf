package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, written by hand in the plain form the data-binding generator
 * gives: it merges the app's own mapper, which brings in the library's base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.AppDataBinderMapper());
  }
}
