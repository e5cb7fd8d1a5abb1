/*
 * Base for result types that turns itself into a Result by passing this to the Result constructor.
 */
package com.syvelix.translate.data.entity;

public abstract class AbsResult implements IResult {

    public Result getResult(){
        return new Result(this);
    }

}
