package androidx.databinding;

/**
 * The data-binding compiler generates this class; no library holds it. DataBindingUtil's static
 * initializer creates it. It names the app's mapper (net.misalia.era.DataBinderMapperImpl) by its
 * package: MergedDataBinderMapper loads that mapper, and through its collectDependencies the
 * library mappers, on the first lookup it cannot answer.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("net.misalia.era");
  }
}
