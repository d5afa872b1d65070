/*
 * Holds the result of a registration as a list of errors, each with a code, a message and the
 * field it refers to. The outer value and each ErrorData are made through their own builder().
 * Build the ErrorData entries first, then pass the list to errors().
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * The answer to a registration: the errors, none when it went through.
 */
public abstract class RegisterData {

  public static Builder builder() {
    return new AutoValue_RegisterData.Builder();
  }

  public abstract List<RegisterData.ErrorData> errors();

  /**
   * One error of a registration.
   */
  public abstract static class ErrorData {

    public static Builder builder() {
      return new AutoValue_RegisterData_ErrorData.Builder();
    }

    public abstract String code();

    public abstract String message();

    public abstract String field();

    public abstract static class Builder {

      public abstract Builder code(String code);

      public abstract Builder message(String message);

      public abstract Builder field(String field);

      public abstract ErrorData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder errors(List<RegisterData.ErrorData> errors);

    public abstract RegisterData build();
  }
}
