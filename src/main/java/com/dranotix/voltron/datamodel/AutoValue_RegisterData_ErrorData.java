/*
 * Holds the code, message and field strings of one registration error as an immutable value with
 * field-by-field equality and hashing. The nested Builder collects any subset of the three, and
 * build() hands them to the private constructor, leaving unset ones null.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_RegisterData_ErrorData extends RegisterData.ErrorData {

  private final String code;
  private final String message;
  private final String field;

  private AutoValue_RegisterData_ErrorData(
      String code,
      String message,
      String field) {
    this.code = code;
    this.message = message;
    this.field = field;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String field() {
    return field;
  }

  @Override
  public String toString() {
    return "ErrorData{"
        + "code=" + code
        + ", message=" + message
        + ", field=" + field
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterData.ErrorData) {
      RegisterData.ErrorData that = (RegisterData.ErrorData) o;
      // Each property must match in turn, with null matching only null; the chain stops at the
      // first mismatch, checking code before message and field.
      return (this.code == null ? that.code() == null : this.code.equals(that.code()))
          && (this.message == null ? that.message() == null : this.message.equals(that.message()))
          && (this.field == null ? that.field() == null : this.field.equals(that.field()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one property's hash, with
    // null adding 0. All three null gives 1000003 cubed, wrapped to int. Moving the same string
    // from one property to another changes the result, because the order of mixing matters.
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (field == null) ? 0 : field.hashCode();
    return h;
  }

  static final class Builder extends RegisterData.ErrorData.Builder {
    private String code;
    private String message;
    private String field;
    Builder() {
    }
    @Override
    public RegisterData.ErrorData.Builder code(String code) {
      this.code = code;
      return this;
    }
    @Override
    public RegisterData.ErrorData.Builder message(String message) {
      this.message = message;
      return this;
    }
    @Override
    public RegisterData.ErrorData.Builder field(String field) {
      this.field = field;
      return this;
    }
    @Override
    public RegisterData.ErrorData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RegisterData_ErrorData(
          this.code,
          this.message,
          this.field);
    }
  }
}
