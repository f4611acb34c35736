/*
 * Checklist statement strings, grouped by the name prefix with the item number as the digit
 * suffix. Classes that implement the interface can use them unqualified.
 */
package com.talvarex.perfcheck;

public interface Constants {
String ONE1="Review the job description";
String ONE2="Compare the work to similar positions";
/**
 * Two literals joined with +, which is still a compile-time constant.
 */
String ONE3="Document the required behavior (WHAT the employee should do and - where appropriate - HOW the employee should do the work) " +
"and performances (metrics: quality, quantity, time involvment of others, etc.).";
String TWO1="Clarify and document the difference .Identify the spesific examples of desired and current behavior or performance.";
String TWO2="Step back and ask yourself ''Is the difference importants enough to address?''";
}
